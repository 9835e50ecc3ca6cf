#!/usr/bin/env bash
# Builds the app and runs its tests (Robolectric): one command from a clean checkout. Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")"
export MAVEN_OPTS="-Xmx10g -Xss8m"
exec mvn -B verify "$@"
