#!/bin/sh
# Unpack every AAR copied to target/aars, merge its classes into target/classes,
# then compile app + library resources with aapt v1 into R.java and target/resources.ap_.
set -eu
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
S="-S src/main/res" P=""
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  # an R class is needed for each library package whose classes read their own R
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -qaF "$(echo "$p" | tr . /)/R\$"; then
    P="$P:$p"
  fi
done
# aapt v1 knows no <id name=".."/> tag and refuses a format on android: attrs in declare-styleable
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
# aapt v1 rejects forward "@id/x" references (aapt2 accepts them): use "@+id/x" in layouts/xml
find $T/aar -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --custom-package com.kovaldev.falloutcrafter --extra-packages "${P#:}" \
  -F $T/resources.ap_
rm -rf $T/aars   # so the next build copies the AARs afresh and never keeps a stale version
