// Stand-in for the Umeng push message (UMessage), written for this project from its callers.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public Map<String, String> extra = new HashMap<String, String>();

    public UMessage() {
    }
}
