#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (and target/aar-test for
# the tests), puts their classes on the class path and runs aapt over the app's and the AARs'
# resources to make R and the resource apk that Robolectric reads.
set -e
T=target
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
for a in $T/aar/*.aar $T/aar-test/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar-x/$n
  [ -d "$d" ] && continue
  out=$T/classes
  [ -f "$T/aar/$n.aar" ] || out=$T/test-classes
  mkdir -p "$d" && (cd "$d" && jar xf "../../../$a")
  if [ -f "$d/classes.jar" ]; then
    (cd $out && jar xf "$OLDPWD/$d/classes.jar" && rm -rf META-INF)
  fi
  if [ $out = $T/classes ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$PKGS"
