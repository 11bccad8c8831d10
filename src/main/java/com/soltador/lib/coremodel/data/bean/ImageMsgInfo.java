package com.soltador.lib.coremodel.data.bean;

/**
 * One size of a chat image (ImageMsgContentInfo). The code reads none of its fields.
 */
public final class ImageMsgInfo {
}
