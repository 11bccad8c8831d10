package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 快速登录(一键登录)Parm
 */
public final class QuickLoginParm extends BaseParm {
}
