package com.tcs.djb.mob.beans.json;

/**
 * The portal home page's code, as AppGlobals keeps it (userHome). Nothing reads its content yet.
 */
public class HtmlCode {
}
