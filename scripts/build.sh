#!/usr/bin/env bash
# The one command: resolves the libraries, merges them and makes R (scripts/prepare.py), then
# compiles src/main/java (less left-out.tsv) and stubs/, and runs the tests.
# Arguments replace Maven's default goal "test" (for instance: test -Dtest=Name).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 scripts/prepare.py
mvn -B "${@:-test}"
