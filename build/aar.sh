#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar into target/classes, rewrites the
# refresh-layout jars from android.support to androidx, and makes R and target/resources.ap_ with aapt.
set -e
cd target
rm -rf aar-x && mkdir -p aar-x classes generated-sources/r
cat > jarjar.rules <<'R'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.design.widget.AppBarLayout** com.google.android.material.appbar.AppBarLayout@1
rule android.support.design.widget.** androidx.coordinatorlayout.widget.@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.v4.view.ViewPager** androidx.viewpager.widget.ViewPager@1
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.widget.** androidx.core.widget.@1
rule android.support.v4.app.** androidx.fragment.app.@1
rule android.support.v7.widget.** androidx.recyclerview.widget.@1
R
res=() pkgs=()
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    case $a in *scwang90*) java -cp 'jarjar/*' org.pantsbuild.jarjar.Main process jarjar.rules "$j" "$j.x" && mv "$j.x" "$j";; esac
    unzip -qo "$j" -d classes
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J generated-sources/r -F resources.ap_
