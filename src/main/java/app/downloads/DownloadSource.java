/*
 * Supplies a primary o_2 and resolves another o_2 from a p and an m.
 */
package app.downloads;

import app.downloads.m;
import app.downloads.p;

import ss.o_2;

public interface DownloadSource {
  o_2 getPrimary();

  o_2 resolve(p convivaConnector, m audioRelationLoader);
}
