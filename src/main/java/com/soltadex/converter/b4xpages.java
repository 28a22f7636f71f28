package com.soltadex.converter;

/** Module b4xpages: the pages only name it as a field type. */
public class b4xpages {
}
