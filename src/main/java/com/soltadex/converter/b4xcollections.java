package com.soltadex.converter;

/** Module b4xcollections: the pages only name it as a field type. */
public class b4xcollections {
}
