package com.soltador.lib.coremodel.data.bean;

/**
 * The text part of a chat message (ChatMsgBodyInfo). The code reads none of its fields.
 */
public final class TextMsgContentInfo {
}
