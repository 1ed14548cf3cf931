/*
 * Contract for reporting player lifecycle events: first start, start, buffering, seeks, pause,
 * stalls, completion, errors, back, info, chip-rate changes and small-video scroll close. Each
 * event carries its own int codes plus the media duration and current progress. setActionLog
 * supplies the video, source, series and progress they belong to. reset and release close the
 * sequence.
 */
package com.welrafen.service;

public interface PlayerAction {

   void setActionLog(String videoId, String sourceName, int seriesIndex, long duration, long playProgress);

   void onChangeChipRate(int clickUi, int seriesIndex, long duration, long progress);

   void onChangeChipRateTip(int changeType, int seriesIndex, long duration, long progress);

   void onFirstStart(int portraitHorizontal, int launchType, long duration, long progress);

   void onStart(int fullTinyScreen, int startType, long duration, long progress);

   void onBufferStart(int fullTinyScreen, int clickUi, long duration, long progress);

   void onBufferEnd(int portraitHorizontal, int startType, long duration, long progress);

   void onSeekStart(int fullTinyScreen, int seekType, long duration, long progress);

   void onSeekEnd(int portraitHorizontal, int playType, long duration, long progress);

   /**
    * onPause is the only event that also takes whether the network is mobile.
    */
   void onPause(boolean isMobile, int pauseType, int eventCode, long duration, long progress);

   void onCartonTip(int portraitHorizontal, int logicType, long duration, long progress);

   void onComplete(int fullTinyScreen, int completeType, long duration, long progress);

   void onError(int clickUi, int tipType, int errorCode, long duration, long progress);

   void onBack(int resolution, int tipType, long duration, long progress);

   void onInfo(int portraitHorizontal, int infoCode, int extra, long duration, long progress);

   void reset();

   void release();

   void onSmallVideoScrollClose(int portraitHorizontal, int eventCode, long duration, long progress);
}
