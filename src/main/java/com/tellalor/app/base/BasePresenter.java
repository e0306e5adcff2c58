/*
 * Holds a view and a model, set together by setVM; subclasses implement cancel.
 */
package com.tellalor.app.base;

public abstract class BasePresenter<T, E> {
    public T mView;
    public E mModel;

    public void setVM(T v, E m) {
        this.mModel = m;
        this.mView = v;
    }
    public abstract void cancel();
}
