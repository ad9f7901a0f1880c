#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes) and compiles
# src/main/res with each AAR's res through aapt into R (target/generated-sources/r) and a resource APK.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r
RES=()
PKGS=()
for a in $(find $T/aars -name '*.aar' | sort); do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
      # aapt v1 reads neither format= on android: attributes nor <id name=.../>
      find "$d/res" -name '*.xml' -path '*values*' -exec perl -pi -e \
        's{(<attr\b[^>]*name="android:[^>]*>)}{(my $t = $1) =~ s/\s*format="[^"]*"//; $t}ge; s{<id name="([^"]*)"[^/]*/>}{<item type="id" name="$1"/>}g' {} +
    fi
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
# SmartRefreshLayout 2.x is built against android.support: rename to AndroidX as Jetifier does
[ -d $T/classes/com/scwang ] && java build/Jetify.java $T/classes/com/scwang
EXTRA=$(IFS=:; echo "com.app.hbcsplus:${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${RES[@]}" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
