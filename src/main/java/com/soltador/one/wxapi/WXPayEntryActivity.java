package com.soltador.one.wxapi;

/** WeChat opens this class with a payment's answer; WXEntryActivity hands it on. */
public class WXPayEntryActivity extends WXEntryActivity {
}
