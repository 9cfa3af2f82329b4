#!/usr/bin/env bash
# Makes target/merged-assets: a copy of src/main/assets plus the Quran assets that
# MuslimDataRepository reads, converted from the npm package quran-json (Arabic text with the
# Saheeh International English translation; licence CC BY-SA 4.0 by its README), fetched with
# npm at build time:
#   surah.json                          [{index, title, titleAr, count}]
#   surah/surah_<N>.json                {index, name, verse: [Arabic text]}
#   surah_en/en_translation_<N>.json    {index, name, verse: [English text]}
set -euo pipefail
VERSION=3.1.2
SHA1=6cfe0249dc0db413cf582358925717a74a934d7d   # the registry's shasum of quran-json-3.1.2.tgz
T=$(pwd)/target
pkg=$T/quran-json
out=$T/merged-assets

if [ ! -f "$pkg/.done" ]; then
  rm -rf "$pkg"; mkdir -p "$pkg"
  (cd "$pkg" && npm pack --silent "quran-json@$VERSION" >/dev/null)
  echo "$SHA1  $pkg/quran-json-$VERSION.tgz" | sha1sum -c --quiet
  tar xzf "$pkg/quran-json-$VERSION.tgz" -C "$pkg" package/dist/chapters/en
  touch "$pkg/.done"
fi

rm -rf "$out"; mkdir -p "$out/surah" "$out/surah_en"
[ -d src/main/assets ] && cp -r src/main/assets/. "$out/"

node - "$pkg/package/dist/chapters/en" "$out" <<'JS'
const fs = require("fs");
const [src, out] = process.argv.slice(2);
const list = [];
for (let n = 1; n <= 114; n++) {
  const c = JSON.parse(fs.readFileSync(`${src}/${n}.json`, "utf8"));
  if (c.id !== n || c.verses.length !== c.total_verses) throw new Error(`chapter ${n} is not whole`);
  list.push({ index: n, title: c.transliteration, titleAr: c.name, count: c.total_verses });
  const write = (file, name, verse) =>
    fs.writeFileSync(`${out}/${file}`, JSON.stringify({ index: n, name, verse }));
  write(`surah/surah_${n}.json`, c.name, c.verses.map(v => v.text));
  write(`surah_en/en_translation_${n}.json`, c.transliteration, c.verses.map(v => v.translation));
}
fs.writeFileSync(`${out}/surah.json`, JSON.stringify(list));
console.log(`quran-assets: 114 surahs from quran-json into ${out}`);
JS
