#!/bin/bash
# Unpacks each AAR that Maven copied to <target>/aars: its classes (and libs/*.jar) go to <target>/aar-classes
# (test AARs to aar-test-classes), which the pom copies onto the class path; its res stays in <target>/aar/<name>/res.
set -e
target=$1
mkdir -p "$target/aar" "$target/aar-classes" "$target/aar-test-classes"
for f in "$target"/aars/*.aar; do
  name=$(basename "$f" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/.unpacked" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  case "$name" in
    androidx.test.*|org.robolectric.*) out="$target/aar-test-classes" ;;
    *) out="$target/aar-classes" ;;
  esac
  case "$name" in
    com.alibaba.android.vlayout-*) ;;  # rewritten to androidx by the pom's jarjar step
    *) [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' ;;
  esac
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'; done
  touch "$dir/.unpacked"
done
