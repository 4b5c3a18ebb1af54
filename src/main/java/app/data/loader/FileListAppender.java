/*
 * Collects batches of file entries into one list supplied by the caller, and after each batch
 * passes that same growing list to a callback along with a fixed key.
 */
package app.data.loader;

import ed.l_2;
import ed.p_2;

import f8.bp;

import fd.g_2;

import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

import wc.j_2;

public final class FileListAppender extends g_2 implements l_2 {
   public final ArrayList<FileModel> files;
   public final p_2<String, ArrayList<FileModel>, j_2> callback;
   public final String key;

   // Appends the received batch and reports the accumulated list under the key.
   @Override
   public final Object a(Object argument) {
      ArrayList list = (ArrayList) argument;
      bp.g(list, "it");
      // Entries are neither copied nor deduplicated: a batch of 2 followed by a batch of 3 leaves
      // five entries, and an empty batch still triggers the callback.
      this.files.addAll(list);
      this.callback.h(this.key, this.files);
      return j_2.a;
   }

   public FileListAppender(ArrayList<FileModel> files, p_2<? super String, ? super ArrayList<FileModel>, j_2> callback, String key) {
      super(1);
      this.files = files;
      this.callback = (p_2<String, ArrayList<FileModel>, j_2>)(p_2)callback;
      this.key = key;
   }
}
