/*
 * Adds nothing to FileProvider; all content URI handling is inherited.
 */
package com.galrivia.easytrain.util;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
