#!/usr/bin/env bash
# Links the parts of src/main/java that join the build into one source root.
# usage: stage-sources.sh DEST PATH...   PATH is a folder or file under src/main/java;
# a PATH that starts with '!' takes that folder or file out again.
set -euo pipefail
dest=$1; shift
src=$(cd src/main/java && pwd)
rm -rf "$dest"; mkdir -p "$dest"
list=$(mktemp)
for p in "$@"; do
  case $p in
    !*) p=${p#!}; grep -v -x -F -e "$p" "$list" | grep -v "^$p/" > "$list.new" || true; mv "$list.new" "$list" ;;
    *)  [ -e "$src/$p" ] || { echo "stage-sources: no $p under src/main/java" >&2; exit 1; }
        (cd "$src" && find "$p" -type f \( -name '*.kt' -o -name '*.java' \)) >> "$list" ;;
  esac
done
sort -u "$list" | while read -r f; do
  mkdir -p "$dest/$(dirname "$f")"
  ln -sf "$src/$f" "$dest/$f"
done
echo "stage-sources: $(sort -u "$list" | wc -l) files joined"
rm -f "$list"
