package com.belrivan.library.xqopenlibrary.beans.baseBeans;

/**
 * Http 返回实体基类
 */

public class BaseResponseBean {
}
