/*
 * Reads and writes TwibWidgetState as UTF-8 JSON for a file-backed store. The same loading-state
 * instance is used as the default value, as the result for an empty file and as the result after
 * any failed read.
 */
package app.widget.twib;

import app.datahub.DaoHolderJ;

import app.logging4.AppUtils;

import app.serialization2.Serializer;

import app.widget.twib.state.LoadingState;
import app.widget.twib.state.TwibWidgetState;

import java.io.FileInputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.text.StringsKt;

import logging.Log;

import serialization.json.JsonFormat;

public final class TwibWidgetStateSerializer implements Serializer {

  public final static TwibWidgetStateSerializer instance = new TwibWidgetStateSerializer();

  public final static TwibWidgetState emptyState = new TwibWidgetState(LoadingState.INSTANCE);

  @Override
  public Object getDefaultValue() {
    return emptyState;
  }

  @Override
  public Object readFrom(FileInputStream fileInputStream) {
    try {
      byte[] bytes = AppUtils.readBytes(fileInputStream);
      // An empty file counts as no saved state and never reaches the JSON decoder.
      if (bytes.length == 0) {
        return emptyState;
      }
      JsonFormat json = JsonFormat.standard;
      return json.decodeFromString(StringsKt.decodeToString(bytes), TwibWidgetState.Companion.serializer());
    } catch (Exception e) {
      Log.tree.error("Error reading TwibWidgetState: " + e.getMessage());
      return emptyState;
    }
  }

  @Override
  public Unit writeTo(Object t, DaoHolderJ daoHolderJ) throws IOException {
    JsonFormat json = JsonFormat.standard;
    daoHolderJ.write(StringsKt.encodeToByteArray(json.encodeToString(TwibWidgetState.Companion.serializer(), (TwibWidgetState) t)));
    return Unit.INSTANCE;
  }
}
