/** Stand-in for the QiYu customer-service SDK (not served): the signed-in user the agent sees. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String name;
    public String phone;
    public String avatar;
}
