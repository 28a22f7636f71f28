package com.soltadex.converter;

/** Module starter: the pages only name it as a field type. */
public class starter {
}
