#!/usr/bin/env bash
# Links the app's Android resources the way the Android build would: unpacks each AAR that Maven
# copied to target/aar (classes into target/classes, res/ for aapt), builds the bundled database
# asset from src/main/sql/md8.sql, and runs aapt to write R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/aar-x" "$t/generated-sources/r" "$t/assets"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
        done
        touch "$dir/.done"
    fi
    # AndroidX resources clash with the support library's; their classes are enough.
    case "$name" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
rm -rf "$t/assets" && mkdir -p "$t/assets"
cp -r src/main/assets/. "$t/assets/" 2>/dev/null || true
sqlite3 "$t/assets/md8.db" < src/main/sql/md8.sql
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
