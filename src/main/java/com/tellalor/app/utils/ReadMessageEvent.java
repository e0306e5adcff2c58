package com.tellalor.app.utils;

/**
 * EventBus event: a news message has been read.
 */
public class ReadMessageEvent {
}
