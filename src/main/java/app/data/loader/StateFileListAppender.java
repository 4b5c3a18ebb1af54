/*
 * A Kotlin one-argument lambda that appends each batch of file entries to the list held in a
 * captured mutable reference, then invokes a two-argument callback with a fixed key and that list.
 */
package app.data.loader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

import kotlin.Unit;
public final class StateFileListAppender extends Lambda implements Function1 {
   public final Ref.ObjectRef<ArrayList<FileModel>> state;
   public final Function2<String, ArrayList<FileModel>, Unit> callback;
   public final String key;

   // Appends the received batch to the shared list and reports it under the key.
   @Override
   public final Object invoke(Object argument) {
      ArrayList list = (ArrayList) argument;
      // A null batch fails here, before anything is appended or reported.
      Intrinsics.checkNotNullParameter(list, "it");
      // The reference's element is read on each call, so reassigning it elsewhere sends later
      // batches to the new list.
      this.state.element.addAll(list);
      this.callback.invoke(this.key, this.state.element);
      return Unit.INSTANCE;
   }

   public StateFileListAppender(Ref.ObjectRef<ArrayList<FileModel>> state, Function2<? super String, ? super ArrayList<FileModel>, Unit> callback, String key) {
      super(1);
      this.state = state;
      this.callback = (Function2<String, ArrayList<FileModel>, Unit>)(Function2)callback;
      this.key = key;
   }
}
