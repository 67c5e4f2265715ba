#!/bin/bash
# Debian's aapt has no navigation resource type: graphs live in res/xml, and this adds an
# R.navigation class naming them (same ids) to each R.java under $1.
R=$1
nav=$(grep -l '<navigation' src/main/res/xml/*.xml 2>/dev/null | xargs -r -n1 basename | sed 's/\.xml$//')
if [ -n "$nav" ]; then
  for r in $(find $R -name R.java); do
    body=""
    for n in $nav; do
      id=$(awk '/class xml /{x=1} x&&/}/{x=0} x' "$r" | grep -o "int $n=0x[0-9a-f]*" | cut -d= -f2)
      body="$body        public static final int $n=$id;\n"
    done
    sed -i "\$s#}#    public static final class navigation {\n$body    }\n}#" "$r"
  done
fi
