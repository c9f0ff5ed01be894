package com.bytedance.polaris.model;

/**
 * A Polaris announcement widget: its text and where a tap goes.
 */
public class WidgetEntity {
    public String text;
    public String url;
}
