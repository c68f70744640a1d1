package com.oblarel.NewCloudApp.utility;

/**
 * One &lt;string&gt; or &lt;color&gt; entry of newstring.xml: its name and its text.
 */
public class StringName {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
