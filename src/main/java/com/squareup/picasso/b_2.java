package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

class b_2 extends RequestHandler {
  // Length of the asset URI prefix stripped from the path
  private static final int d = 22;
  private final Object b = new Object();
  private final Context a;

  private AssetManager c;

  b_2(Context context) {
    this.a = context;
  }

  static String j(Request request) {
    // Assumes the URI starts with the fixed-length asset prefix; a shorter string throws.
    return request.uri.toString().substring(d);
  }

  @Override public boolean canHandleRequest(Request request) {
    Uri uri = request.uri;
    // Accepts file URIs whose first path segment is android_asset.
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override public RequestHandler.Result load(Request request, int networkPolicy)
      throws IOException {
    // The AssetManager is fetched once, lazily, under lock b so that concurrent loads share it.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }
    Source source = Okio.source(c.open(j(request)));
    return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);

  }
}
