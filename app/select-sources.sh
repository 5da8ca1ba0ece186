#!/usr/bin/env bash
# Copies src/main/java into target/src-included, less the first-commit files still left out (left-out.txt, or the
# list that LEFT_OUT names).
set -euo pipefail
cd "$(dirname "$0")/.."
out=app/target/src-included
rm -rf "$out"; mkdir -p "$out"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|') \
  | grep -vxF -f <(grep -v '^#' "${LEFT_OUT:-left-out.txt}" | sed '/^$/d') \
  | sed 's|^src/main/java/||' | (cd src/main/java && xargs -r cp --parents -t "../../../$out")
