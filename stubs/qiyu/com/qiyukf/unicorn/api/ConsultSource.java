// Stand-in for Qiyu's ConsultSource (com.qiyukf.unicorn): where a consultation starts from. No
// chat service exists here, so nothing is kept.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public ConsultSource(String uri, String title, String custom) {
    }
}
