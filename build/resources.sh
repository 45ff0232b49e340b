#!/bin/bash
# Runs aapt over the app's res and the res of the AARs whose resources the code and layouts use:
# writes R.java for the manifest package and every package the code imports R from, the resource
# package Robolectric loads (<target>/resources.ap_), and butterknife's R2 for the library parts.
set -e
target=$1; framework=$2; packages=$3
base=$(cd "$(dirname "$0")/.." && pwd)
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
# AARs whose res is compiled (each needs the res of those it builds on)
aars="androidx.appcompat.appcompat-1.3.1 androidx.appcompat.appcompat-resources-1.3.1 com.google.android.material.material-1.2.1 androidx.core.core-1.5.0
      androidx.cardview.cardview-1.0.0 androidx.coordinatorlayout.coordinatorlayout-1.1.0
      androidx.recyclerview.recyclerview-1.2.1 com.android.support.recyclerview-v7-28.0.0
      com.inkapplications.viewpageindicator.library-2.4.3 com.github.d-max.spots-dialog-0.7
      me.dm7.barcodescanner.core-1.9.8 androidx.viewpager2.viewpager2-1.0.0 androidx.swiperefreshlayout.swiperefreshlayout-1.1.0
      io.github.lucksiege.pictureselector-v3.11.1 androidx.constraintlayout.constraintlayout-2.1.4
      androidx.fragment.fragment-1.3.6 com.yanzhenjie.recyclerview.x-1.3.2"
# aapt 1 takes no format on a framework attr, nor an @id that its layout defines further down: mend the unpacked copies
sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/' "$target/aar/androidx.constraintlayout.constraintlayout-2.1.4/res/values/values.xml"
sed -i 's|="@id/|="@+id/|g' "$target/aar/io.github.lucksiege.pictureselector-v3.11.1/res/layout/"*.xml
args=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
for a in $aars; do args+=(-S "$target/aar/$a/res"); done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" --extra-packages "$packages" -F "$target/resources.ap_"
for p in com.daltavio.base com.daltavio.appMarket com.daltavio.mine; do
  d="$gen/${p//.//}"
  sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
