/*
 * Serializable holder for one city name, whose toString wraps the name in a fixed label.
 */
package com.tellalor.app.ui.payment.bean;

import java.io.Serializable;

/**
 * 城市实体类
 */
public class CityModel implements Serializable {

    public String name;

    @Override
    public String toString() {
        return "CityModel [name=" + name + "]";
    }
}
