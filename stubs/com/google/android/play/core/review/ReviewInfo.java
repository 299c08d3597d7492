// Stand-in for Play In-App Review (needs the Play Store app, not available here): the token of one
// review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
