# Layout for the runtime stand-in's loader: Type name left top width height [text], in dip.
B4A.PZA.vanalogwheel wheel 10 210 300 160 0,100
