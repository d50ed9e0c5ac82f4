package com.belrivan.library.xqopenlibrary.beans.baseBeans;

/**
 * Http 请求实体基类
 */

public class BaseRequestBean {

}
