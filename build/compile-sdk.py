#!/usr/bin/env python3
"""Puts the manifest's own android:compileSdkVersion and compileSdkVersionCodename back into the
compiled AndroidManifest.xml of the resource package.

Debian's aapt 1 overwrites both with the values of the framework it links against (-I), so the
built app would report another compile SDK than its manifest declares.
Usage: compile-sdk.py src/main/AndroidManifest.xml target/resources.ap_
"""
import re, struct, sys, zipfile, shutil

source, package = sys.argv[1], sys.argv[2]
text = open(source, encoding="utf-8").read()
code = int(re.search(r'android:compileSdkVersion="(\d+)"', text).group(1))
name = re.search(r'android:compileSdkVersionCodename="([^"]*)"', text).group(1)

with zipfile.ZipFile(package) as z:
    entries = [(i, z.read(i.filename)) for i in z.infolist()]
xml = bytearray(dict((i.filename, d) for i, d in entries)["AndroidManifest.xml"])

# String pool: the chunk right after the 8-byte file header.
count, _, flags, strings_start = struct.unpack_from("<IIII", xml, 16)
utf8 = flags & 0x100
def string_at(i):
    off = 8 + strings_start + struct.unpack_from("<I", xml, 36 + 4 * i)[0]
    if utf8:
        n = xml[off + 1]
        return off, xml[off + 2:off + 2 + n].decode("utf-8")
    n = struct.unpack_from("<H", xml, off)[0]
    return off, xml[off + 2:off + 2 + 2 * n].decode("utf-16-le")
index = {string_at(i)[1]: i for i in range(count)}

def attribute(attr):
    # ResXMLTree_attribute: ns, name, rawValue, Res_value{size, res0, dataType, data}
    m = re.search(re.escape(struct.pack("<II", index["http://schemas.android.com/apk/res/android"], index[attr])), xml)
    if not m:
        sys.exit("no %s in the compiled manifest" % attr)
    return m.start()

pos = attribute("compileSdkVersion")
struct.pack_into("<I", xml, pos + 16, code)
pos = attribute("compileSdkVersionCodename")
off, old = string_at(struct.unpack_from("<I", xml, pos + 16)[0])
if len(name) > len(old):
    sys.exit("codename longer than the one aapt wrote")
# Rewrite the string in place (a shorter string leaves unused bytes behind its terminator).
if utf8:
    raw = name.encode("utf-8")
    xml[off:off + 3 + len(raw)] = bytes([len(name), len(raw)]) + raw + b"\0"
else:
    raw = name.encode("utf-16-le")
    xml[off:off + 4 + len(raw)] = struct.pack("<H", len(name)) + raw + b"\0\0"

tmp = package + ".tmp"
with zipfile.ZipFile(tmp, "w") as out:
    for info, data in entries:
        out.writestr(info, bytes(xml) if info.filename == "AndroidManifest.xml" else data)
shutil.move(tmp, package)
