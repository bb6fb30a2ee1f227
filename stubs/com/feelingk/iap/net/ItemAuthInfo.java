package com.feelingk.iap.net;

/** Stand-in for a T store library type that its listener is handed; it holds nothing here. */
public class ItemAuthInfo {
}
