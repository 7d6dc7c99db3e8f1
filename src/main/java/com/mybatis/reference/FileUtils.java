package com.mybatis.reference;

import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class FileUtils {
   /** The local path of a file URL, with its escapes (%20 ...) decoded. */
   public static String toFilePath(URL url) {
      return URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8);
   }
}
