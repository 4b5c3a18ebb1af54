package app.data.loader;

import ed.l_2;
import ed.p_2;

import f8.bp;

import fd.g_2;
import fd.m_2;

import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

import wc.j_2;

/**
 * Collects every batch into the list held in state's t field.
 */
public final class StateFileListAppender extends g_2 implements l_2 {
   public final m_2<ArrayList<FileModel>> state;
   public final p_2<String, ArrayList<FileModel>, j_2> callback;
   public final String key;

   // Appends the received batch to the shared list and reports it under the key.
   @Override
   public final Object a(Object argument) {
      ArrayList list = (ArrayList) argument;
      bp.g(list, "it");
      // t is read on each call, so a list swapped into state gets the next batch.
      this.state.t.addAll(list);
      // Reported after appending, so the receiver sees the whole accumulated list.
      this.callback.h(this.key, this.state.t);
      return j_2.a;
   }

   public StateFileListAppender(m_2<ArrayList<FileModel>> state, p_2<? super String, ? super ArrayList<FileModel>, j_2> callback, String key) {
      super(1);
      this.state = state;
      this.callback = (p_2<String, ArrayList<FileModel>, j_2>)(p_2)callback;
      this.key = key;
   }
}
