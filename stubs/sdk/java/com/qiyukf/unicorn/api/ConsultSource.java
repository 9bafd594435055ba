// Stand-in for the Qiyu customer service SDK's ConsultSource (not served by any registry): where a session was opened from.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri, title, custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
