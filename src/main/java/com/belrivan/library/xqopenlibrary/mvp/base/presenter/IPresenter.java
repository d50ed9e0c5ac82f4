/*
 * Marker interface with no members, implemented by BasePresenter.
 */
package com.belrivan.library.xqopenlibrary.mvp.base.presenter;

public interface IPresenter {
}
