package com.wellatro.youjingxi.utils;

/** The share screens' name for {@link FileUtil}. */
public class FileUtils extends FileUtil {
}
