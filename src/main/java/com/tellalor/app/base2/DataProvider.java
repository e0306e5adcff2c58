package com.tellalor.app.base2;

/**
 * Gives a view model its current input each time it asks.
 */
public interface DataProvider<T> {
    /**
     * Asked once at construction and again on every refreshView.
     */
    T provide();
}
