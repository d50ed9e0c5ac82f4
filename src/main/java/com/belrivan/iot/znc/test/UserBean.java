/*
 * Demo user records, each with a name and a gender, handed out in batches by getUsers.
 */
package com.belrivan.iot.znc.test;

import java.util.ArrayList;
import java.util.List;

/**
 * 开发者菜单里用户列表的演示数据（姓名、性别）
 */
public class UserBean {

    private static final String[] NAMES = {"张三", "李四", "王五", "赵六", "孙七", "周八", "吴九", "郑十"};

    private String name;
    private String gender;

    public UserBean(String name, String gender) {
        this.name = name;
        this.gender = gender;
    }

    /**
     * 每次返回一批新的演示用户，调用方会把它们追加到自己的列表里
     */
    public static List<UserBean> getUsers() {
        // Builds a new list on every call, with one user for each of the eight NAMES entries. Even
        // indexes get 男 and odd ones 女, so 张三 at index 0 is 男 and 李四 at index 1 is 女.
        List<UserBean> users = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            users.add(new UserBean(NAMES[i], i % 2 == 0 ? "男" : "女"));
        }
        return users;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }
}
