// Stand-in for the Audience Network SDK's common ad type: a marker the listeners receive.
package com.facebook.ads;

public interface Ad {
}
