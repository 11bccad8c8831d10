package com.soltador.lib.coremodel.data;

/**
 * The sender of a live-chat message. The code reads none of its fields.
 */
public final class PlvMessageUserInfo {
}
