/*
 * Base type for models; subclasses release resources in onDestroy.
 */
package com.belrivan.library.xqopenlibrary.mvp.base.model;

public abstract class IModel {
    /**
     * 施放资源
     */
    public abstract void onDestroy();
}
