/*
 * Declares no methods and serves only as a shared marker type.
 */
package com.tellalor.app.base;

public interface BaseModel {
}
