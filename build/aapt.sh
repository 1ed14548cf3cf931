#!/bin/bash
# Links src/main/res and the AARs' res/ with Debian's aapt (v1) against the framework-res apk:
# R classes for the app and every library package (final ids), and the resources apk that
# Robolectric reads through com/android/tools/test_config.properties.
# usage: aapt.sh <project dir> <target dir>
set -e
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
LIBRES=$T/aapt/libres; GEN=$T/generated-sources/r; NEW=$T/aapt/r
rm -rf $T/aapt; mkdir -p $LIBRES $NEW $T/aapt/assets $T/test-classes/com/android/tools
SARGS=""; PKGS=""
for d in $T/aar/*/; do
  n=$(basename $d)
  [ -f $d/AndroidManifest.xml ] || continue
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    mkdir -p $LIBRES/$n; cp -r $d/res $LIBRES/$n/res
    SARGS="$SARGS -S $LIBRES/$n/res"
  fi
  PKGS="$PKGS:$p"
done
# the app's own R packages besides the manifest's
PKGS="$PKGS:com.welnofen:com.k.base:com.k.library.videodownloader:com.p2p:com.google.android.gms.common:com.google.android.gms.base:cn.jzvd"
PKGS=${PKGS#:}
python3 $BASE/build/aapt-fix-aar-res.py $LIBRES > $T/aapt/fix.log
aapt package -f -m --auto-add-overlay -J $NEW -M $BASE/src/main/AndroidManifest.xml -S $BASE/src/main/res $SARGS \
  $( [ -d $BASE/src/main/assets ] && echo "-A $BASE/src/main/assets" ) -I $FW --extra-packages "$PKGS" --min-sdk-version 21 --target-sdk-version 34 \
  -F $T/aapt/resources.ap_ > $T/aapt/aapt.log 2>&1 || { cat $T/aapt/aapt.log; exit 1; }
find $NEW -name R.java -exec sed -i 's/_android_lStarStub\b/_android_lStar/' {} +
rm -rf $GEN; mkdir -p $(dirname $GEN); mv $NEW $GEN
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/aapt/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.galderen.movie
P
