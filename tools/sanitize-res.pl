#!/usr/bin/perl
# Rewrites a copy of a library's res/ so that aapt1 with the API-29 framework accepts it.
# Usage: sanitize-res.pl RES_DIR FRAMEWORK_ATTRS_FILE
use strict; use warnings; use File::Find; use File::Path qw(remove_tree);
my ($res, $attrsfile) = @ARGV;
open my $af, '<', $attrsfile or die "$attrsfile: $!";
my %known = map { chomp; ($_ => 1) } <$af>;
close $af;

# Resource dirs for API 30+ are left out; Robolectric falls back to the base resources.
opendir my $dh, $res or die "$res: $!";
for my $d (readdir $dh) {
    remove_tree("$res/$d") if $d =~ /-v3\d(?:$|-)/;
}
closedir $dh;

my @files;
find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $res);

# Collect macros (aapt2 only) so their uses can be replaced by their values.
my %macro;
for my $f (grep { m{/values[^/]*/} } @files) {
    my $t = slurp($f);
    while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2; }
}

for my $f (@files) {
    my $t = slurp($f);
    my $o = $t;
    for (1 .. 3) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
    if ($f =~ m{/values[^/]*/}) {
        $t =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
        $t =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        $t =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        $t =~ s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
        # framework attrs aapt1 does not know become local attrs (the styleable field keeps its name)
        $t =~ s{<attr\s+([^>]*?)(/?)>}{
            my ($body, $close) = ($1, $2);
            if ($body =~ /name="android:([A-Za-z0-9_]+)"/) {
                my $n = $1;
                if ($known{$n}) { $body =~ s/\s*format="[^"]*"//; "<attr $body$close>" }
                else { "<attr name=\"android_$n\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"$close>" }
            } else { "<attr $body$close>" }
        }ge;
        $t =~ s{^[^\n]*<item\s+name="android:([A-Za-z0-9_]+)"[^\n]*</item>[ \t]*\n}{$known{$1} ? $& : ""}gme;
        $t =~ s{<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>}{$known{$1} ? $& : ""}gse;
    } else {
        $t =~ s{"\@id/}{"\@+id/}g;
        $t =~ s{\s+android:([A-Za-z0-9_]+)="[^"]*"}{$known{$1} ? $& : ""}ge;
    }
    spew($f, $t) if $t ne $o;
}

sub slurp { my $f = shift; open my $h, '<', $f or die "$f: $!"; local $/; my $t = <$h>; close $h; return $t; }
sub spew { my ($f, $t) = @_; open my $h, '>', $f or die "$f: $!"; print $h $t; close $h; }
